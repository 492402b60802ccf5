/*
 * Holds a reply that returns one member's profile as a single nested object, not a list, together
 * with a status code and a message. The profile holds identity numbers, contact details, address
 * parts, shop details, a profile image value and four ref_id_level fields, all as strings. Gson
 * fills each field from the key in its @SerializedName, and the getters and setters only pass
 * values through.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class MemberDetailResponse {

    /**
     * A single object: when the key is missing or null this stays null, so check it before reading
     * any profile field.
     */
    @SerializedName("getmemberdetail")
    private GetmemberdetailBean getmemberdetail;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public GetmemberdetailBean getGetmemberdetail() {
        return getmemberdetail;
    }

    public void setGetmemberdetail(GetmemberdetailBean getmemberdetail) {
        this.getmemberdetail = getmemberdetail;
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

    /**
     * Field and accessor names copy the JSON keys with their underscores, e.g. gst_no gives
     * getGst_no, so a rename must keep the annotation value.
     */
    public static class GetmemberdetailBean {

        /**
         * Identity numbers are kept as text exactly as sent; no format or checksum is checked
         * here.
         */
        @SerializedName("aadhaar_no")
        private String aadhaar_no;

        @SerializedName("address")
        private String address;

        /**
         * A second number apart from mobile; either may be null or empty on its own.
         */
        @SerializedName("alt_mobile")
        private String alt_mobile;

        @SerializedName("city")
        private String city;

        /**
         * The date of birth stays a String in whatever format the reply uses; parse it with a
         * matching pattern before doing date arithmetic.
         */
        @SerializedName("dob")
        private String dob;

        @SerializedName("email")
        private String email;

        /**
         * Both email and email_new are kept, each from its own key; nothing here chooses between
         * them.
         */
        @SerializedName("email_new")
        private String email_new;

        @SerializedName("gender")
        private String gender;

        @SerializedName("gst_no")
        private String gst_no;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("name")
        private String name;

        @SerializedName("pan_no")
        private String pan_no;

        /**
         * A String, so a code keeps any leading zero.
         */
        @SerializedName("pincode")
        private String pincode;

        /**
         * Holds the text sent under profile_image; whether it is a full URL or a file name depends
         * on the reply.
         */
        @SerializedName("profile_image")
        private String profile_image;

        /**
         * Four separate fields, one per key from ref_id_level_1 to ref_id_level_4, not a list, so
         * a fifth level would need a new field and annotation.
         */
        @SerializedName("ref_id_level_1")
        private String ref_id_level_1;

        @SerializedName("ref_id_level_2")
        private String ref_id_level_2;

        @SerializedName("ref_id_level_3")
        private String ref_id_level_3;

        @SerializedName("ref_id_level_4")
        private String ref_id_level_4;

        @SerializedName("shop_name")
        private String shop_name;

        /**
         * Text as sent with the shop; nothing here maps it to a fixed set of types.
         */
        @SerializedName("shop_type_text")
        private String shop_type_text;

        @SerializedName("state")
        private String state;

        /**
         * Kept apart from mobile and alt_mobile; equal numbers are not merged.
         */
        @SerializedName("whatsapp_number")
        private String whatsapp_number;

        public String getAadhaar_no() {
            return aadhaar_no;
        }

        public void setAadhaar_no(String aadhaar_no) {
            this.aadhaar_no = aadhaar_no;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAlt_mobile() {
            return alt_mobile;
        }

        public void setAlt_mobile(String alt_mobile) {
            this.alt_mobile = alt_mobile;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGst_no() {
            return gst_no;
        }

        public void setGst_no(String gst_no) {
            this.gst_no = gst_no;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPan_no() {
            return pan_no;
        }

        public void setPan_no(String pan_no) {
            this.pan_no = pan_no;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getRef_id_level_1() {
            return ref_id_level_1;
        }

        public void setRef_id_level_1(String ref_id_level_1) {
            this.ref_id_level_1 = ref_id_level_1;
        }

        public String getRef_id_level_2() {
            return ref_id_level_2;
        }

        public void setRef_id_level_2(String ref_id_level_2) {
            this.ref_id_level_2 = ref_id_level_2;
        }

        public String getRef_id_level_3() {
            return ref_id_level_3;
        }

        public void setRef_id_level_3(String ref_id_level_3) {
            this.ref_id_level_3 = ref_id_level_3;
        }

        public String getRef_id_level_4() {
            return ref_id_level_4;
        }

        public void setRef_id_level_4(String ref_id_level_4) {
            this.ref_id_level_4 = ref_id_level_4;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_type_text() {
            return shop_type_text;
        }

        public void setShop_type_text(String shop_type_text) {
            this.shop_type_text = shop_type_text;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getWhatsapp_number() {
            return whatsapp_number;
        }

        public void setWhatsapp_number(String whatsapp_number) {
            this.whatsapp_number = whatsapp_number;
        }
    }
}
