/*
 * Models the reply to a foreign-exchange deal lookup: objectFromData runs Gson once over the JSON
 * and fills the outer status, message, deal id and mobile number, plus a nested DealDetailsBean
 * built from the deal_details object. DealDetailsBean carries the deal's figures and display
 * values as received, and it can be written with standard Java serialization on its own, while the
 * outer class cannot. Nothing here computes or checks values, since the getters and setters pass
 * fields straight through. Missing keys leave status at 0 and every reference field null,
 * including dealDetails when deal_details is absent.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForeignExchangeSearchResponse {

    /**
     * Null whenever deal_details is missing or JSON null, so callers must check it before calling
     * any getter on it.
     */
    @SerializedName("deal_details")
    private DealDetailsBean dealDetails;
    @SerializedName("deal_id")
    private String dealId;
    @SerializedName("mobile_no")
    private String mobileNo;
    @SerializedName("msg")
    private String msg;
    /**
     * A primitive int, so a reply without status reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("status")
    private int status;

    /**
     * Uses a new Gson per call, and the JSON must be an object whose keys match the annotations
     * below. A mismatched type, such as an object where a string is expected, throws
     * JsonSyntaxException.
     */
    public static ForeignExchangeSearchResponse objectFromData(String str) {

        return new Gson().fromJson(str, ForeignExchangeSearchResponse.class);
    }

    public DealDetailsBean getDealDetails() {
        return dealDetails;
    }

    public String getDealId() {
        return dealId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setDealDetails(DealDetailsBean dealDetails) {
        this.dealDetails = dealDetails;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Implements Serializable so an instance can be written as a byte stream without the outer
     * response. Java serialization also writes whatever the three Object fields hold, so those
     * values must themselves be serializable for writeObject to succeed.
     */
    public static class DealDetailsBean implements Serializable {

        /**
         * The flag-like values, such as this one, isDeliveryVisible and isOrient, are strings. A
         * JSON true therefore arrives as the text "true" and a JSON 1 as "1", so comparisons must
         * use the exact text the server sends.
         */
        @SerializedName("IsEligible")
        private String IsEligible;
        @SerializedName("DID")
        private String DID;
        @SerializedName("Dealvalue")
        private String Dealvalue;
        @SerializedName("Type")
        private String Type;
        /**
         * Typed as Object, so Gson picks the Java type from the JSON token. A string gives String,
         * a number gives Double (150 becomes 150.0), a boolean gives Boolean, an object gives a
         * map and an array gives a list, so readers must check the type with instanceof before
         * casting.
         */
        @SerializedName("Delivery")
        private Object Delivery;
        @SerializedName("lbl_netAmount")
        private String lblNetAmount;
        @SerializedName("lbl_prerate")
        private String lblPrerate;
        @SerializedName("lblCur")
        private String lblCur;
        @SerializedName("lblTypeTxt")
        private String lblTypeTxt;
        @SerializedName("DeliveryCharges")
        private String DeliveryCharges;
        /**
         * Also typed Object, unlike isDeliveryVisible, which is a String. A JSON true here arrives
         * as a Boolean, while the same value in isDeliveryVisible arrives as the text "true".
         */
        @SerializedName("isHeaderVisible")
        private Object isHeaderVisible;
        @SerializedName("btnText")
        private String btnText;
        @SerializedName("lblDeliveryTxt")
        private String lblDeliveryTxt;
        @SerializedName("TimeRem")
        private String TimeRem;
        @SerializedName("lblMyRate")
        private String lblMyRate;
        @SerializedName("prerate")
        private String prerate;
        @SerializedName("lbl_livecur")
        private String lblLivecur;
        @SerializedName("isDeliveryVisible")
        private String isDeliveryVisible;
        /**
         * Fees, Tax, DeliveryCharges, ConvenienceCharge and NetAmount are all strings, and no
         * total is derived from them here. Any net figure comes only from the NetAmount or
         * lbl_netAmount values the server sends.
         */
        @SerializedName("Fees")
        private String Fees;
        @SerializedName("lblMyMargin")
        private String lblMyMargin;
        @SerializedName("lbl_liveamt")
        private String lblLiveamt;
        @SerializedName("isOrient")
        private String isOrient;
        @SerializedName("Tax")
        private String Tax;
        @SerializedName("lblAgentCommissionType")
        private String lblAgentCommissionType;
        @SerializedName("Dist")
        private String Dist;
        @SerializedName("BuySell")
        private String BuySell;
        @SerializedName("lblAgentCommission")
        private String lblAgentCommission;
        @SerializedName("NetAmount")
        private String NetAmount;
        @SerializedName("ConvenienceCharge")
        private String ConvenienceCharge;
        /**
         * An Object like Delivery, so "Amount": 250 is read as Double 250.0 and "Amount": "250" as
         * the String "250". Code that formats it must handle both.
         */
        @SerializedName("Amount")
        private Object Amount;

        /**
         * Decodes a deal_details object on its own, giving the same bean that the outer factory
         * would nest.
         */
        public static DealDetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, DealDetailsBean.class);
        }

        public String getIsEligible() {
            return IsEligible;
        }

        public String getDID() {
            return DID;
        }

        public String getDealvalue() {
            return Dealvalue;
        }

        public String getType() {
            return Type;
        }

        /**
         * Returns the raw Object that Gson produced, which may be a String, Double, Boolean, map,
         * list or null depending on the JSON.
         */
        public Object getDelivery() {
            return Delivery;
        }

        public String getLblNetAmount() {
            return lblNetAmount;
        }

        public String getLblPrerate() {
            return lblPrerate;
        }

        public String getLblCur() {
            return lblCur;
        }

        public String getLblTypeTxt() {
            return lblTypeTxt;
        }

        public String getDeliveryCharges() {
            return DeliveryCharges;
        }

        public Object getIsHeaderVisible() {
            return isHeaderVisible;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getLblDeliveryTxt() {
            return lblDeliveryTxt;
        }

        public String getTimeRem() {
            return TimeRem;
        }

        public String getLblMyRate() {
            return lblMyRate;
        }

        public String getPrerate() {
            return prerate;
        }

        public String getLblLivecur() {
            return lblLivecur;
        }

        public String getIsDeliveryVisible() {
            return isDeliveryVisible;
        }

        public String getFees() {
            return Fees;
        }

        public String getLblMyMargin() {
            return lblMyMargin;
        }

        public String getLblLiveamt() {
            return lblLiveamt;
        }

        public String getIsOrient() {
            return isOrient;
        }

        public String getTax() {
            return Tax;
        }

        public String getLblAgentCommissionType() {
            return lblAgentCommissionType;
        }

        public String getDist() {
            return Dist;
        }

        public String getBuySell() {
            return BuySell;
        }

        public String getLblAgentCommission() {
            return lblAgentCommission;
        }

        public String getNetAmount() {
            return NetAmount;
        }

        public String getConvenienceCharge() {
            return ConvenienceCharge;
        }

        public Object getAmount() {
            return Amount;
        }

        public void setIsEligible(String IsEligible) {
            this.IsEligible = IsEligible;
        }

        public void setDID(String DID) {
            this.DID = DID;
        }

        public void setDealvalue(String Dealvalue) {
            this.Dealvalue = Dealvalue;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setDelivery(Object Delivery) {
            this.Delivery = Delivery;
        }

        public void setLblNetAmount(String lblNetAmount) {
            this.lblNetAmount = lblNetAmount;
        }

        public void setLblPrerate(String lblPrerate) {
            this.lblPrerate = lblPrerate;
        }

        public void setLblCur(String lblCur) {
            this.lblCur = lblCur;
        }

        public void setLblTypeTxt(String lblTypeTxt) {
            this.lblTypeTxt = lblTypeTxt;
        }

        public void setDeliveryCharges(String DeliveryCharges) {
            this.DeliveryCharges = DeliveryCharges;
        }

        public void setIsHeaderVisible(Object isHeaderVisible) {
            this.isHeaderVisible = isHeaderVisible;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setLblDeliveryTxt(String lblDeliveryTxt) {
            this.lblDeliveryTxt = lblDeliveryTxt;
        }

        public void setTimeRem(String TimeRem) {
            this.TimeRem = TimeRem;
        }

        public void setLblMyRate(String lblMyRate) {
            this.lblMyRate = lblMyRate;
        }

        public void setPrerate(String prerate) {
            this.prerate = prerate;
        }

        public void setLblLivecur(String lblLivecur) {
            this.lblLivecur = lblLivecur;
        }

        public void setIsDeliveryVisible(String isDeliveryVisible) {
            this.isDeliveryVisible = isDeliveryVisible;
        }

        public void setFees(String Fees) {
            this.Fees = Fees;
        }

        public void setLblMyMargin(String lblMyMargin) {
            this.lblMyMargin = lblMyMargin;
        }

        public void setLblLiveamt(String lblLiveamt) {
            this.lblLiveamt = lblLiveamt;
        }

        public void setIsOrient(String isOrient) {
            this.isOrient = isOrient;
        }

        public void setTax(String Tax) {
            this.Tax = Tax;
        }

        public void setLblAgentCommissionType(String lblAgentCommissionType) {
            this.lblAgentCommissionType = lblAgentCommissionType;
        }

        public void setDist(String Dist) {
            this.Dist = Dist;
        }

        public void setBuySell(String BuySell) {
            this.BuySell = BuySell;
        }

        public void setLblAgentCommission(String lblAgentCommission) {
            this.lblAgentCommission = lblAgentCommission;
        }

        public void setNetAmount(String NetAmount) {
            this.NetAmount = NetAmount;
        }

        public void setConvenienceCharge(String ConvenienceCharge) {
            this.ConvenienceCharge = ConvenienceCharge;
        }

        /**
         * Accepts any Object, and storing a value that is not serializable here makes later Java
         * serialization of the bean fail.
         */
        public void setAmount(Object Amount) {
            this.Amount = Amount;
        }
    }
}
