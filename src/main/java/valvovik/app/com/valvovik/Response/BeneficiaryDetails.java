/*
 * Maps a reply that looks up one bank branch: a status, a message and a single BankDetails object
 * rather than a list. The nested object holds the branch's address, bank, codes, IFSC, MICR and
 * location as Strings, plus three flags for NEFT, RTGS and IMPS. The outer class and the nested
 * class both offer objectFromData, which parses raw JSON through a fresh default Gson, so either
 * can be built from text on its own.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryDetails {

    /**
     * A single object, null when the reply has no "BankDetails" key, so check it before reading
     * branch fields.
     */
    @SerializedName("BankDetails")
    private BankDetailsBean BankDetails;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;

    /**
     * Returns null for null or empty input and throws JsonSyntaxException on malformed JSON; each
     * call creates its own Gson.
     */
    public static BeneficiaryDetails objectFromData(String str) {

        return new Gson().fromJson(str, BeneficiaryDetails.class);
    }

    public BankDetailsBean getBankDetails() {
        return BankDetails;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setBankDetails(BankDetailsBean BankDetails) {
        this.BankDetails = BankDetails;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class BankDetailsBean {

        /**
         * Keys are all upper case and matched exactly, so a reply key such as "ifsc" would not
         * fill IFSC.
         */
        @SerializedName("ADDRESS")
        private String ADDRESS;
        @SerializedName("BANK")
        private String BANK;
        @SerializedName("BANKCODE")
        private String BANKCODE;
        @SerializedName("BRANCH")
        private String BRANCH;
        @SerializedName("CENTRE")
        private String CENTRE;
        @SerializedName("CITY")
        private String CITY;
        @SerializedName("CONTACT")
        private String CONTACT;
        @SerializedName("DISTRICT")
        private String DISTRICT;
        @SerializedName("IFSC")
        private String IFSC;
        @SerializedName("MICR")
        private String MICR;
        @SerializedName("STATE")
        private String STATE;
        /**
         * Primitive booleans, so a missing key or JSON null leaves false, and an absent flag reads
         * the same as an explicit false. Gson also accepts the string "true" in any letter case
         * here, and any other string becomes false.
         */
        @SerializedName("NEFT")
        private boolean NEFT;
        @SerializedName("RTGS")
        private boolean RTGS;
        @SerializedName("IMPS")
        private boolean IMPS;

        /**
         * Parses a bare branch object without the outer wrapper, for JSON that holds only the
         * fields found under "BankDetails".
         */
        public static BankDetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, BankDetailsBean.class);
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public String getBANK() {
            return BANK;
        }

        public String getBANKCODE() {
            return BANKCODE;
        }

        public String getBRANCH() {
            return BRANCH;
        }

        public String getCENTRE() {
            return CENTRE;
        }

        public String getCITY() {
            return CITY;
        }

        public String getCONTACT() {
            return CONTACT;
        }

        public String getDISTRICT() {
            return DISTRICT;
        }

        public String getIFSC() {
            return IFSC;
        }

        public String getMICR() {
            return MICR;
        }

        public String getSTATE() {
            return STATE;
        }

        public boolean isNEFT() {
            return NEFT;
        }

        public boolean isRTGS() {
            return RTGS;
        }

        public boolean isIMPS() {
            return IMPS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public void setBANK(String BANK) {
            this.BANK = BANK;
        }

        public void setBANKCODE(String BANKCODE) {
            this.BANKCODE = BANKCODE;
        }

        public void setBRANCH(String BRANCH) {
            this.BRANCH = BRANCH;
        }

        public void setCENTRE(String CENTRE) {
            this.CENTRE = CENTRE;
        }

        public void setCITY(String CITY) {
            this.CITY = CITY;
        }

        public void setCONTACT(String CONTACT) {
            this.CONTACT = CONTACT;
        }

        public void setDISTRICT(String DISTRICT) {
            this.DISTRICT = DISTRICT;
        }

        public void setIFSC(String IFSC) {
            this.IFSC = IFSC;
        }

        public void setMICR(String MICR) {
            this.MICR = MICR;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public void setNEFT(boolean NEFT) {
            this.NEFT = NEFT;
        }

        public void setRTGS(boolean RTGS) {
            this.RTGS = RTGS;
        }

        public void setIMPS(boolean IMPS) {
            this.IMPS = IMPS;
        }
    }
}
