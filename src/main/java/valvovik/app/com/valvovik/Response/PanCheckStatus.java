/*
 * Decodes a status reply about PAN and AEPS services from JSON with Gson, through objectFromData
 * or any direct Gson call, by mapping each key to the field with the matching @SerializedName. The
 * outer class holds status strings, descriptions, hints, a policy, a form value and a link. The
 * nested PanUserdetailsBean holds the user's identity and contact fields and can also be decoded
 * on its own. Fields declared below the accessors map the same way as those at the top, because
 * Gson works from annotations, not declaration order. Keys the reply omits stay null, and status
 * stays 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PanCheckStatus {

    @SerializedName("aeps_discription")
    private String aepsDiscription;
    @SerializedName("aeps_status")
    private String aepsStatus;
    /**
     * "message" and "msg" are distinct keys filling separate fields. A reply that sends only one
     * leaves the other null, so reading the other getter yields null.
     */
    @SerializedName("message")
    private String message;
    @SerializedName("msg")
    private String msg;
    @SerializedName("pan_discription")
    private String panDiscription;
    @SerializedName("pan_status")
    private String panStatus;
    /**
     * Decoded from a nested JSON object into PanUserdetailsBean; it is null when the key is
     * missing or sent as JSON null, so check before calling its getters.
     */
    @SerializedName("pan_userdetails")
    private PanUserdetailsBean panUserdetails;
    /**
     * Parsed as an int, unlike the PAN and AEPS status fields, which stay strings.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("pan_policy")
    private String pan_policy;

    public String getPan_policy() {
        return pan_policy;
    }

    public void setPan_policy(String pan_policy) {
        this.pan_policy = pan_policy;
    }

    public String getPancoupon_hint() {
        return pancoupon_hint;
    }

    public void setPancoupon_hint(String pancoupon_hint) {
        this.pancoupon_hint = pancoupon_hint;
    }

    public String getPan_form() {
        return pan_form;
    }

    public void setPan_form(String pan_form) {
        this.pan_form = pan_form;
    }

    public String getPan_rejectreason() {
        return pan_rejectreason;
    }

    public void setPan_rejectreason(String pan_rejectreason) {
        this.pan_rejectreason = pan_rejectreason;
    }

    public String getPanapprove_hint() {
        return panapprove_hint;
    }

    public void setPanapprove_hint(String panapprove_hint) {
        this.panapprove_hint = panapprove_hint;
    }

    public String getPanlogin_link() {
        return panlogin_link;
    }

    public void setPanlogin_link(String panlogin_link) {
        this.panlogin_link = panlogin_link;
    }

    @SerializedName("pancoupon_hint")
    private String pancoupon_hint;
    @SerializedName("pan_form")
    private String pan_form;
    @SerializedName("pan_rejectreason")
    private String pan_rejectreason;
    @SerializedName("panapprove_hint")
    private String panapprove_hint;
    @SerializedName("panlogin_link")
    private String panlogin_link;

    /**
     * Builds a new Gson on every call and returns the decoded object. A null or empty string gives
     * null rather than an instance, and malformed JSON throws JsonSyntaxException.
     */
    public static PanCheckStatus objectFromData(String str) {

        return new Gson().fromJson(str, PanCheckStatus.class);
    }

    public String getAepsDiscription() {
        return aepsDiscription;
    }

    public String getAepsStatus() {
        return aepsStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getPanDiscription() {
        return panDiscription;
    }

    public String getPanStatus() {
        return panStatus;
    }

    public PanUserdetailsBean getPanUserdetails() {
        return panUserdetails;
    }

    public int getStatus() {
        return status;
    }

    public void setAepsDiscription(String aepsDiscription) {
        this.aepsDiscription = aepsDiscription;
    }

    public void setAepsStatus(String aepsStatus) {
        this.aepsStatus = aepsStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPanDiscription(String panDiscription) {
        this.panDiscription = panDiscription;
    }

    public void setPanStatus(String panStatus) {
        this.panStatus = panStatus;
    }

    public void setPanUserdetails(PanUserdetailsBean panUserdetails) {
        this.panUserdetails = panUserdetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Implementing Serializable lets this bean travel through Java serialization on its own, while
     * the enclosing PanCheckStatus does not. No serialVersionUID is declared, so the JVM derives
     * one from the class shape. Adding or renaming fields therefore changes that value, and older
     * serialized copies no longer read back.
     */
    public static class PanUserdetailsBean implements Serializable
    {

        @SerializedName("pincode")
        private String pincode;
        @SerializedName("name")
        private String name;
        @SerializedName("state")
        private String state;
        @SerializedName("location")
        private String location;
        @SerializedName("dob")
        private String dob;
        /**
         * Identity numbers, dates, phone numbers and the pincode are all plain strings, so leading
         * zeros survive and no format or length is checked.
         */
        @SerializedName("aadharno")
        private String aadharno;
        @SerializedName("email")
        private String email;
        @SerializedName("phone2")
        private String phone2;
        @SerializedName("phone1")
        private String phone1;
        @SerializedName("company")
        private String company;
        @SerializedName("panno")
        private String panno;

        /**
         * Decodes a bare user-details object without the outer wrapper, under the same null, empty
         * and malformed-input rules as the outer objectFromData.
         */
        public static PanUserdetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, PanUserdetailsBean.class);
        }

        public String getPincode() {
            return pincode;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public String getLocation() {
            return location;
        }

        public String getDob() {
            return dob;
        }

        public String getAadharno() {
            return aadharno;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone2() {
            return phone2;
        }

        public String getPhone1() {
            return phone1;
        }

        public String getCompany() {
            return company;
        }

        public String getPanno() {
            return panno;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setAadharno(String aadharno) {
            this.aadharno = aadharno;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setPhone2(String phone2) {
            this.phone2 = phone2;
        }

        public void setPhone1(String phone1) {
            this.phone1 = phone1;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setPanno(String panno) {
            this.panno = panno;
        }
    }
}
