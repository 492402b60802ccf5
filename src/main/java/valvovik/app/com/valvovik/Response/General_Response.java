/*
 * Holds the parsed form of a JSON reply whose top-level keys map one to one onto the fields below
 * through @SerializedName, so one Gson call turns a reply body into a single General_Response and
 * callers read the getters for the keys that reply carries. Keys missing from a reply leave String
 * and List fields null and int fields 0, so the same class can hold replies of very different
 * shapes. The static nested classes model the nested parts: DataBean for the data object,
 * BenefiListBean for each element of beneficiarylist and DebtListBean for each element of debits.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A plain mutable bean with the implicit no-argument constructor, which Gson uses to create an
 * instance before it fills the fields by reflection; nothing checks the values, so any mix of null
 * and set fields can occur.
 */
public class General_Response {
    @SerializedName("data")
    private DataBean data;

    /**
     * As an int, an absent key reads as 0 and a numeric string such as "1" is coerced to 1 by
     * Gson; a non-numeric value makes the whole parse throw JsonSyntaxException.
     */
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * msg and message are separate keys; a reply may fill either, both or neither, and neither
     * getter falls back to the other.
     */
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Counts and balances such as this are kept as text; Gson's string adapter also accepts a JSON
     * number, so 3 in the reply is read as "3", and callers must parse it before any arithmetic.
     */
    @Expose
    @SerializedName("wishlist_count")
    private String wishlist_count;
    @Expose
    @SerializedName("insurance_amount")
    private String insurance_amount;
    @Expose
    @SerializedName("recharge_balance")
    private String recharge_balance;
    @Expose
    @SerializedName("transfer_balance")
    private String transfer_balance;
    @Expose
    @SerializedName("cart_count")
    private String cart_count;
    @Expose
    @SerializedName("amountpaid_label")
    private String amountpaid_label;

    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The JSON key PostUrl in the annotation, not the field name, makes the binding, so the field
     * can be renamed as long as the annotation keeps that key.
     */
    @Expose
    @SerializedName("PostUrl")
    private String PostUrl;
    @Expose
    @SerializedName("user_type")
    private String user_type;
    @Expose
    @SerializedName("mobile_no")
    private String mobile_no;
    @Expose
    @SerializedName("termsconditionpdf_link")
    private String termsconditionpdf_link;
    /**
     * Bound to the key nextscreen; as an int it reads 0 when the reply omits it, which cannot be
     * told apart from a reply that sends 0.
     */
    @Expose
    @SerializedName("nextscreen")
    private int nextScreen;
    @Expose
    @SerializedName("user_id")
    private String user_id;
    @Expose
    @SerializedName("limit")
    private String limit;
    @Expose
    @SerializedName("maxlimit")
    private String maxlimit;
    @Expose
    @SerializedName("requestid")
    private String  requestid;
    @Expose
    @SerializedName("user_refid")
    private String user_refid;
    @Expose
    @SerializedName("reqid")
    private String reqid;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    /**
     * Bound to remitter_mobile_no; the shorter Java name is used only inside this class.
     */
    @Expose
    @SerializedName("remitter_mobile_no")
    private String rem_mobile_no;
    @Expose
    @SerializedName("customertoken")
    private String customertoken;
    @Expose
    @SerializedName("fingerprint_status")
    private String fingerprint_status;
    @Expose
    @SerializedName("login_pattern")
    private String login_pattern;
    /**
     * Another int key, so an absent server reads as 0 and a non-numeric value fails the whole
     * parse.
     */
    @Expose
    @SerializedName("server")
    private int server;

    @Expose
    @SerializedName("spinwheel_status")
    private String spinwheel_status;

    @Expose
    @SerializedName("pattern_status")
    private String pattern_status;
    @Expose
    @SerializedName("kyc")
    private String kyc;

    @Expose
    @SerializedName("kyc_status")
    private String kyc_status;

    @Expose
    @SerializedName("kyc_skipstatus")
    private String kyc_skipstatus;

    @Expose
    @SerializedName("kyc_expiry")
    private String kyc_expiry;

    /**
     * Key remitterid is read as an int, while other ids here such as user_id and beneficiaryid are
     * strings; a non-numeric remitterid makes parsing of the whole reply throw.
     */
    @Expose
    @SerializedName("remitterid")
    private int remitterId;
    @Expose
    @SerializedName("response_msg")
    private String response_msg;

    @Expose
    @SerializedName("pole_status")
    private String pole_status;
    @Expose
    @SerializedName("beneficiary_name")
    private String beneficiary_name;
    @Expose
    @SerializedName("beneficiaryid")
    private String beneficiaryid;

    /**
     * Key beneficiarylist; when the key is absent this stays null, not an empty list, so callers
     * must check for null before iterating. Each array element becomes one BenefiListBean.
     */
    @Expose
    @SerializedName("beneficiarylist")
    private List<BenefiListBean> BeneficiaryList;

    /**
     * Separate from beneficiarylist: this key is read as a single string value.
     */
    @Expose
    @SerializedName("beneficiary")
    private String beneficiary;

    @Expose
    @SerializedName("cancellationpolicy")
    private String cancellationpolicy;
    @Expose
    @SerializedName("insuranceiframelink")
    private String   insuranceiframelink;
    @Expose
    @SerializedName("header_news")
    private String header_news;
    @Expose
    @SerializedName("news_image")
    private String news_image;
    @Expose
    @SerializedName("footer_news")
    private String footer_news;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    /**
     * Bound to kyc_rejectreason, whose words are ordered differently from the field name, so match
     * against the annotation when tracing a reply key.
     */
    @Expose
    @SerializedName("kyc_rejectreason")
    private String kycreject_reason;
    @Expose
    @SerializedName("whatsappno_updatestatus")
    private String whatsappno_updatestatus;
    /**
     * Key debits, read element by element into DebtListBean; null when the reply has no such key.
     */
    @Expose
    @SerializedName("debits")
    private List<DebtListBean> debitList;

    /**
     * Every getter returns its field as stored, with no default, so any may return null (or 0 for
     * the int fields) for keys the reply omitted.
     */
    public String getAddress() {
        return address;
    }

    public String getAmountpaid_label() {
        return amountpaid_label;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    /**
     * Returns the stored list itself, so changes made through it also change the list this object
     * holds.
     */
    public List<BenefiListBean> getBeneficiaryList() {
        return BeneficiaryList;
    }

    public String getBeneficiary_name() {
        return beneficiary_name;
    }

    public String getBeneficiaryid() {
        return beneficiaryid;
    }

    public String getCancellationpolicy() {
        return cancellationpolicy;
    }

    public String getCart_count() {
        return cart_count;
    }

    public String getCustomertoken() {
        return customertoken;
    }

    public DataBean getData() {
        return data;
    }

    public List<DebtListBean> getDebitList() {
        return debitList;
    }

    public String getFingerprint_status() {
        return fingerprint_status;
    }

    public String getFooter_news() {
        return footer_news;
    }

    public String getHeader_news() {
        return header_news;
    }

    public String getInsurance_amount() {
        return insurance_amount;
    }

    public String getInsuranceiframelink() {
        return insuranceiframelink;
    }

    public String getKyc() {
        return kyc;
    }

    public String getKyc_expiry() {
        return kyc_expiry;
    }

    public String getKyc_skipstatus() {
        return kyc_skipstatus;
    }

    public String getKyc_status() {
        return kyc_status;
    }

    public String getKycreject_reason() {
        return kycreject_reason;
    }

    public String getLimit() {
        return limit;
    }

    public String getLogin_pattern() {
        return login_pattern;
    }

    public String getMaxlimit() {
        return maxlimit;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getNews_image() {
        return news_image;
    }

    /**
     * Returns 0 both when nextscreen was 0 and when it was absent.
     */
    public int getNextScreen() {
        return nextScreen;
    }

    public String getPattern_status() {
        return pattern_status;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPole_status() {
        return pole_status;
    }

    public String getPostUrl() {
        return PostUrl;
    }

    public String getRecharge_balance() {
        return recharge_balance;
    }

    public String getRem_mobile_no() {
        return rem_mobile_no;
    }

    /**
     * 0 when remitterid is absent, so a real id of 0 cannot be told apart from a missing one.
     */
    public int getRemitterId() {
        return remitterId;
    }

    public String getReqid() {
        return reqid;
    }

    public String getRequestid() {
        return requestid;
    }

    public String getResponse_msg() {
        return response_msg;
    }

    public int getServer() {
        return server;
    }

    public String getSpinwheel_status() {
        return spinwheel_status;
    }

    public int getStatus() {
        return status;
    }

    public String getTermsconditionpdf_link() {
        return termsconditionpdf_link;
    }

    public String getTransfer_balance() {
        return transfer_balance;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_refid() {
        return user_refid;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUsername() {
        return username;
    }

    public String getWhatsappno_updatestatus() {
        return whatsappno_updatestatus;
    }

    public String getWishlist_count() {
        return wishlist_count;
    }

    /**
     * Setters overwrite without any checks; Gson fills fields directly by reflection and does not
     * call them.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmountpaid_label(String amountpaid_label) {
        this.amountpaid_label = amountpaid_label;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getBeneficiaryList.
     */
    public void setBeneficiaryList(List<BenefiListBean> beneficiaryList) {
        BeneficiaryList = beneficiaryList;
    }

    public void setBeneficiary_name(String beneficiary_name) {
        this.beneficiary_name = beneficiary_name;
    }

    public void setBeneficiaryid(String beneficiaryid) {
        this.beneficiaryid = beneficiaryid;
    }

    public void setCancellationpolicy(String cancellationpolicy) {
        this.cancellationpolicy = cancellationpolicy;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    public void setCustomertoken(String customertoken) {
        this.customertoken = customertoken;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDebitList(List<DebtListBean> debitList) {
        this.debitList = debitList;
    }

    public void setFingerprint_status(String fingerprint_status) {
        this.fingerprint_status = fingerprint_status;
    }

    public void setFooter_news(String footer_news) {
        this.footer_news = footer_news;
    }

    public void setHeader_news(String header_news) {
        this.header_news = header_news;
    }

    public void setInsurance_amount(String insurance_amount) {
        this.insurance_amount = insurance_amount;
    }

    public void setInsuranceiframelink(String insuranceiframelink) {
        this.insuranceiframelink = insuranceiframelink;
    }

    public void setKyc(String kyc) {
        this.kyc = kyc;
    }

    public void setKyc_expiry(String kyc_expiry) {
        this.kyc_expiry = kyc_expiry;
    }

    public void setKyc_skipstatus(String kyc_skipstatus) {
        this.kyc_skipstatus = kyc_skipstatus;
    }

    public void setKyc_status(String kyc_status) {
        this.kyc_status = kyc_status;
    }

    public void setKycreject_reason(String kycreject_reason) {
        this.kycreject_reason = kycreject_reason;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setLogin_pattern(String login_pattern) {
        this.login_pattern = login_pattern;
    }

    public void setMaxlimit(String maxlimit) {
        this.maxlimit = maxlimit;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNews_image(String news_image) {
        this.news_image = news_image;
    }

    public void setNextScreen(int nextScreen) {
        this.nextScreen = nextScreen;
    }

    public void setPattern_status(String pattern_status) {
        this.pattern_status = pattern_status;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPole_status(String pole_status) {
        this.pole_status = pole_status;
    }

    /**
     * The parameter postUrl differs from the field PostUrl only in case, so the assignment needs
     * no this qualifier.
     */
    public void setPostUrl(String postUrl) {
        PostUrl = postUrl;
    }

    public void setRecharge_balance(String recharge_balance) {
        this.recharge_balance = recharge_balance;
    }

    public void setRem_mobile_no(String rem_mobile_no) {
        this.rem_mobile_no = rem_mobile_no;
    }

    public void setRemitterId(int remitterId) {
        this.remitterId = remitterId;
    }

    public void setReqid(String reqid) {
        this.reqid = reqid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public void setResponse_msg(String response_msg) {
        this.response_msg = response_msg;
    }

    public void setServer(int server) {
        this.server = server;
    }

    public void setSpinwheel_status(String spinwheel_status) {
        this.spinwheel_status = spinwheel_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTermsconditionpdf_link(String termsconditionpdf_link) {
        this.termsconditionpdf_link = termsconditionpdf_link;
    }

    public void setTransfer_balance(String transfer_balance) {
        this.transfer_balance = transfer_balance;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_refid(String user_refid) {
        this.user_refid = user_refid;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWhatsappno_updatestatus(String whatsappno_updatestatus) {
        this.whatsappno_updatestatus = whatsappno_updatestatus;
    }

    public void setWishlist_count(String wishlist_count) {
        this.wishlist_count = wishlist_count;
    }

/**
 * Models the data object of the reply; it is static so Gson can create it without an enclosing
 * General_Response instance.
 */
public static class DataBean {
    /**
     * Key offer_count is read as text, so a numeric value such as 5 arrives as "5".
     */
    @SerializedName("offer_count")
    private String offerCount;

    public static DataBean objectFromData(String str) {

        return new Gson().fromJson(str, DataBean.class);
    }

    public String getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(String offerCount) {
        this.offerCount = offerCount;
    }
}

    /**
     * One element of beneficiarylist; every value, including id and delete, is kept as text, so a
     * flag in delete must be compared as a string.
     */
    public static class BenefiListBean {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("mobile")
        private String mobile;
        @Expose
        @SerializedName("ifsc")
        private String ifsc;
        @Expose
        @SerializedName("account")
        private String account;
        @Expose
        @SerializedName("mtid")
        private String mtid;
        @Expose
        @SerializedName("delete")
        private String delete;

        public String getAccount() {
            return account;
        }

        public String getDelete() {
            return delete;
        }

        public String getId() {
            return id;
        }

        public String getIfsc() {
            return ifsc;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMtid() {
            return mtid;
        }

        public String getName() {
            return name;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setDelete(String delete) {
            this.delete = delete;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIfsc(String ifsc) {
            this.ifsc = ifsc;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMtid(String mtid) {
            this.mtid = mtid;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One element of debits; from_amount and to_amount are text and nothing here checks them
     * against each other, so their order and meaning come only from the reply.
     */
    public static class DebtListBean {
        @Expose
        @SerializedName("from_amount")
        private String from_amount;
        @Expose
        @SerializedName("to_amount")
        private String to_amount;
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("debit")
        private String debit;
        @Expose
        @SerializedName("credit")
        private String credit;

        public String getCredit() {
            return credit;
        }

        public String getDebit() {
            return debit;
        }

        public String getFrom_amount() {
            return from_amount;
        }

        public String getTo_amount() {
            return to_amount;
        }

        public String getType() {
            return type;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public void setDebit(String debit) {
            this.debit = debit;
        }

        public void setFrom_amount(String from_amount) {
            this.from_amount = from_amount;
        }

        public void setTo_amount(String to_amount) {
            this.to_amount = to_amount;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
