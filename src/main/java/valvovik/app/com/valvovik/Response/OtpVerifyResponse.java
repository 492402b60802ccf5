/*
 * Captures the reply after an OTP check. It holds the outcome (msg and an int status), the user's
 * identity and profile (user_id, user_type, name, profile image), the token and authcode strings,
 * several flags, and a mobile_no array. No parsing helper is defined; Gson fills the fields by
 * their SerializedName keys, leaving absent strings and the list null and absent ints 0. Each
 * MobileNoBean holds three strings keyed distributor, marketing_person and super_distributor.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtpVerifyResponse {


    /**
     * authcode and token are opaque strings kept exactly as sent. This class neither checks nor
     * transforms them.
     */
    @SerializedName("authcode")
    private String authcode;
    /**
     * This is text, while moderntrade, payment_request and products are ints. Compare it as a
     * string, for example "1".equals(getChangepassword()), and compare the others as numbers.
     */
    @SerializedName("changepassword")
    private String changepassword;
    /**
     * Int flags default to 0 when their keys are missing, so an absent value cannot be told apart
     * from an explicit 0.
     */
    @SerializedName("moderntrade")
    private int moderntrade;
    @SerializedName("msg")
    private String msg;
    @SerializedName("name")
    private String name;
    /**
     * Here payment_request binds to an int, whereas NotesResponse binds the same key to a String.
     * Moving a value between the two needs a conversion.
     */
    @SerializedName("payment_request")
    private int paymentRequest;
    @SerializedName("products")
    private int products;
    @SerializedName("profile_image")
    private String profileImage;
    @SerializedName("sms_no")
    private String smsNo;
    @SerializedName("status")
    private int status;
    @SerializedName("token")
    private String token;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_type")
    private String userType;

    /**
     * Expects a JSON array under this key. Gson throws JsonSyntaxException if the reply sends a
     * plain string here, and leaves the field null when the key is absent.
     */
    @SerializedName("mobile_no")
    private List<MobileNoBean> mobileNo;

    public String getAuthcode() {
        return authcode;
    }

    public String getChangepassword() {
        return changepassword;
    }

    public int getModerntrade() {
        return moderntrade;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public int getPaymentRequest() {
        return paymentRequest;
    }

    public int getProducts() {
        return products;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getSmsNo() {
        return smsNo;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public void setChangepassword(String changepassword) {
        this.changepassword = changepassword;
    }

    public void setModerntrade(int moderntrade) {
        this.moderntrade = moderntrade;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentRequest(int paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    public void setProducts(int products) {
        this.products = products;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setSmsNo(String smsNo) {
        this.smsNo = smsNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public List<MobileNoBean> getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(List<MobileNoBean> mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Holds one element of mobile_no. Each of its three strings is null when its key is missing
     * from that element.
     */
    public static class MobileNoBean {
        @SerializedName("distributor")
        private String distributor;
        @SerializedName("marketing_person")
        private String marketingPerson;
        @SerializedName("super_distributor")
        private String superDistributor;

        public String getDistributor() {
            return distributor;
        }

        public String getMarketingPerson() {
            return marketingPerson;
        }

        public String getSuperDistributor() {
            return superDistributor;
        }

        public void setDistributor(String distributor) {
            this.distributor = distributor;
        }

        public void setMarketingPerson(String marketingPerson) {
            this.marketingPerson = marketingPerson;
        }

        public void setSuperDistributor(String superDistributor) {
            this.superDistributor = superDistributor;
        }
    }
}
