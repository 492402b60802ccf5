/*
 * Carries an account reply as Gson fills it from JSON keys: the user's name, token and key, device
 * fields, account flags, counters and image and chat details. Every field is marked @Expose, so it
 * binds under a default Gson and under one limited to exposed fields. The class only stores
 * values, and its getters and setters pass them through unchanged. Several Java names differ from
 * their JSON keys.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Register_Account_Response {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * token and key are plain strings handed back exactly as received. This class never changes or
     * clears them except through the setters.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("key")
    @Expose
    private String key;
    /**
     * The value is stored as userid but read from the JSON key user_id, so the field can be
     * renamed freely as long as the annotation keeps that key.
     */
    @SerializedName("user_id")
    @Expose
    private String userid;
    @SerializedName("gcmid")
    @Expose
    private String gcmid;
    /**
     * devicetype, changepassword, refid, remainingseconds and chatunreadcount are primitive ints.
     * A missing key or a JSON null leaves 0, which cannot be told apart from a real 0.
     */
    @SerializedName("devicetype")
    @Expose
    private int devicetype;
    @SerializedName("deviceid")
    @Expose
    private String deviceid;
    @SerializedName("deviceip")
    @Expose
    private String deviceip;
    @Expose
    @SerializedName("changepassword")
    private int changepassword;
    /**
     * This field has no access modifier, unlike the rest, so other classes in this package can
     * reach it directly. Its elements are typed Object, so Gson turns a JSON string into a String,
     * a number into a Double (12 becomes 12.0) and an object into a map. Callers must check each
     * element's type before using it.
     */
    @Expose
    @SerializedName("mobile_no")
    List<Object> mobileNumbers;
    @Expose
    @SerializedName("sms_no")
    private String sms_no;
    @Expose
    @SerializedName("payment_request")
    private String payment_request;

    @Expose
    @SerializedName("kycreject_reason")
    private String kycreject_reason;
    /**
     * refid is an int while user_refid is a String. They come from separate keys, and neither is
     * derived from the other here.
     */
    @Expose
    @SerializedName("refid")
    private int refid;

    /**
     * The value is fixed when the reply is parsed; this class never counts it down.
     */
    @Expose
    @SerializedName("remainingseconds")
    private int remainingseconds;
    @Expose
    @SerializedName("user_refid")
    private String user_refid;

    @Expose
    @SerializedName("profile_image")
    private String profile_image;

    @Expose
    @SerializedName("chatunreadcount")
    private int chatunreadcount;

    @Expose
    @SerializedName("user_type")
    private String user_type;

    @Expose
    @SerializedName("moderntrade")
    private String moderntrade;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    public String getgcmid() {
        return gcmid;
    }

    public int getdevicetype() {
        return devicetype;
    }

    public String getdeviceid() {
        return deviceid;
    }

    public String getdeviceip() {
        return deviceip;
    }

    public int getChangepassword() {
        return changepassword;
    }

    /**
     * getMobile_no and setMobile_no expose the mobileNumbers field under the JSON key's spelling.
     * They return and store the same list reference, not a copy.
     */
    public List<Object> getMobile_no() {
        return mobileNumbers;
    }

    public String getSms_no() {
        return sms_no;
    }

    public String getPayment_request() {
        return payment_request;
    }

    public String getKycreject_reason() {
        return kycreject_reason;
    }

    public int getRefid() {
        return refid;
    }

    public int getRemainingseconds() {
        return remainingseconds;
    }

    public String getUser_refid() {
        return user_refid;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public int getChatunreadcount() {
        return chatunreadcount;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getModerntrade() {
        return moderntrade;
    }

    public void setChangepassword(int changepassword) {
        this.changepassword = changepassword;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMobile_no(List<Object> mobile_no) {
        this.mobileNumbers = mobile_no;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSms_no(String sms_no) {
        this.sms_no = sms_no;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setgcmid(String gcmid) {
        this.gcmid = gcmid;
    }

    public void setdevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public void setdeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setdeviceip(String deviceIp) {
        this.deviceip = deviceIp;
    }

    public void setPayment_request(String payment_request) {
        this.payment_request = payment_request;
    }

    public void setKycreject_reason(String kycreject_reason) {
        this.kycreject_reason = kycreject_reason;
    }

    public void setRefid(int refid) {
        this.refid = refid;
    }

    public void setRemainingseconds(int remainingseconds) {
        this.remainingseconds = remainingseconds;
    }

    public void setUser_refid(String user_refid) {
        this.user_refid = user_refid;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setChatunreadcount(int chatunreadcount) {
        this.chatunreadcount = chatunreadcount;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setModerntrade(String moderntrade) {
        this.moderntrade = moderntrade;
    }
}
