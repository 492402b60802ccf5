/*
 * Decodes the reply to a booking request: status and message at the top and one summary_data
 * object of deal, amount, charge and tax fields. objectFromData parses the whole reply, while
 * SummaryDataBean.objectFromData parses the summary alone. Only the summary implements
 * Serializable, so it can be passed on by Java serialization separately from this wrapper.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForeignExchangeBooknowResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * A single object, not a list: null when summary_data is missing or JSON null, so callers must
     * check before reading its fields.
     */
    @SerializedName("summary_data")
    private SummaryDataBean summaryData;

    public static ForeignExchangeBooknowResponse objectFromData(String str) {

        return new Gson().fromJson(str, ForeignExchangeBooknowResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public SummaryDataBean getSummaryData() {
        return summaryData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummaryData(SummaryDataBean summaryData) {
        this.summaryData = summaryData;
    }

    /**
     * Serializable lets the summary be written by Java serialization; with no serialVersionUID
     * declared, the JVM derives one from the class shape, so adding or removing a field stops
     * earlier serialized copies from reading back.
     */
    public static class SummaryDataBean implements Serializable {

        @SerializedName("BuySell")
        private String BuySell;
        @SerializedName("DealID")
        private String DealID;
        @SerializedName("Savings")
        private String Savings;
        @SerializedName("Servicetype")
        private String Servicetype;
        /**
         * The annotation string has to match the server's key letter for letter, doubled o
         * included; changing it would leave this field null on every parse.
         */
        @SerializedName("OriginalAmoount")
        private String OriginalAmoount;
        @SerializedName("CurrencyType")
        private String CurrencyType;
        @SerializedName("Cur")
        private String Cur;
        @SerializedName("DealValue")
        private String DealValue;
        @SerializedName("NetAmount")
        private String NetAmount;
        @SerializedName("Charge")
        private String Charge;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON: a string gives a
         * String, a number a Double (25 becomes 25.0), an object a map and an array a list.
         */
        @SerializedName("ConvenienceCharge")
        private Object ConvenienceCharge;
        @SerializedName("Tax")
        private String Tax;
        @SerializedName("Fees")
        private String Fees;
        @SerializedName("PayEncashAmount")
        private String PayEncashAmount;

        /**
         * Same behaviour as the outer objectFromData: null or empty input gives null, and
         * malformed text throws JsonSyntaxException.
         */
        public static SummaryDataBean objectFromData(String str) {

            return new Gson().fromJson(str, SummaryDataBean.class);
        }

        public String getBuySell() {
            return BuySell;
        }

        public String getDealID() {
            return DealID;
        }

        public String getSavings() {
            return Savings;
        }

        public String getServicetype() {
            return Servicetype;
        }

        public String getOriginalAmoount() {
            return OriginalAmoount;
        }

        public String getCurrencyType() {
            return CurrencyType;
        }

        public String getCur() {
            return Cur;
        }

        public String getDealValue() {
            return DealValue;
        }

        public String getNetAmount() {
            return NetAmount;
        }

        public String getCharge() {
            return Charge;
        }

        /**
         * Callers must check the runtime type before casting; the value is null when the key is
         * absent.
         */
        public Object getConvenienceCharge() {
            return ConvenienceCharge;
        }

        public String getTax() {
            return Tax;
        }

        public String getFees() {
            return Fees;
        }

        public String getPayEncashAmount() {
            return PayEncashAmount;
        }

        public void setBuySell(String BuySell) {
            this.BuySell = BuySell;
        }

        public void setDealID(String DealID) {
            this.DealID = DealID;
        }

        public void setSavings(String Savings) {
            this.Savings = Savings;
        }

        public void setServicetype(String Servicetype) {
            this.Servicetype = Servicetype;
        }

        public void setOriginalAmoount(String OriginalAmoount) {
            this.OriginalAmoount = OriginalAmoount;
        }

        public void setCurrencyType(String CurrencyType) {
            this.CurrencyType = CurrencyType;
        }

        public void setCur(String Cur) {
            this.Cur = Cur;
        }

        public void setDealValue(String DealValue) {
            this.DealValue = DealValue;
        }

        public void setNetAmount(String NetAmount) {
            this.NetAmount = NetAmount;
        }

        public void setCharge(String Charge) {
            this.Charge = Charge;
        }

        public void setConvenienceCharge(Object ConvenienceCharge) {
            this.ConvenienceCharge = ConvenienceCharge;
        }

        public void setTax(String Tax) {
            this.Tax = Tax;
        }

        public void setFees(String Fees) {
            this.Fees = Fees;
        }

        public void setPayEncashAmount(String PayEncashAmount) {
            this.PayEncashAmount = PayEncashAmount;
        }
    }
}
