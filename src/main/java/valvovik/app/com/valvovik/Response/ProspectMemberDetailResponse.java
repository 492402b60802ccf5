/*
 * Decodes a reply carrying one prospect record under prospect_data, along with msg and status.
 * Gson binds each field through its SerializedName annotation, so Java names such as prospectData,
 * emailId and fullName can differ from the snake_case keys. When prospect_data is absent the
 * getter returns null, which callers must check before reading the record.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class ProspectMemberDetailResponse {

    @SerializedName("msg")
    private String msg;

    @SerializedName("prospect_data")
    private ProspectDataBean prospectData;

    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ProspectDataBean getProspectData() {
        return prospectData;
    }

    public void setProspectData(ProspectDataBean prospectData) {
        this.prospectData = prospectData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static, so Gson can build it on its own. Field naming mixes styles, with city_name beside
     * fullName; only the annotations matter for JSON, so keep them when renaming.
     */
    public static class ProspectDataBean {

        @SerializedName("address")
        private String address;

        /**
         * attachment stays an uninterpreted string; nothing here fetches or checks it.
         */
        @SerializedName("attachment")
        private String attachment;

        /**
         * City and state come as names only; unlike the profile reply, there are no id fields for
         * them here.
         */
        @SerializedName("city_name")
        private String city_name;

        @SerializedName("description")
        private String description;

        /**
         * Date of birth is kept as the raw text sent, with no parsing or format check.
         */
        @SerializedName("dob")
        private String dob;

        @SerializedName("email_id")
        private String emailId;

        @SerializedName("full_name")
        private String fullName;

        @SerializedName("gender")
        private String gender;

        /**
         * Text, so leading zeros or a country prefix stay as sent.
         */
        @SerializedName("mobile_no")
        private String mobileNo;

        @SerializedName("pincode")
        private String pincode;

        @SerializedName("state_name")
        private String state_name;

        /**
         * Stored as plain text; nothing here restricts it to known values.
         */
        @SerializedName("user_type")
        private String userType;

        /**
         * The accessors only copy values in and out, and the setters take null or empty strings
         * without complaint.
         */
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public String getState_name() {
            return state_name;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
