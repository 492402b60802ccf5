/*
 * Maps a JSON reply with a status, a message and a list of premium offers, each offer holding
 * plan, price, insurer and image strings plus a nested list of benefit rows. Gson builds all three
 * levels in one pass from the SerializedName keys. The two inner types are Serializable, so a
 * parsed offer together with its benefits can be written out with Java serialization. Each offer
 * also carries a boolean flag that callers can toggle after parsing.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelInsurancePremiumResponse {


    public static TravelInsurancePremiumResponse objectFromData(String str) {
        return new Gson().fromJson(str, TravelInsurancePremiumResponse.class);
    }

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * Declared as ArrayList rather than List, which Gson fills directly; an absent key leaves it
     * null.
     */
    @SerializedName("premium_list")
    private ArrayList<PremiumListBean> premiumList;

    public String getMsg() {
        return msg;
    }

    public ArrayList<PremiumListBean> getPremiumList() {
        return premiumList;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPremiumList(ArrayList<PremiumListBean> premiumList) {
        this.premiumList = premiumList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Serializing an offer also serializes its ArrayList of BenefitsBean, which is why the benefit
     * type implements Serializable as well; without that, writing an offer would fail with
     * NotSerializableException.
     */
    public static class PremiumListBean implements Serializable {


        public static PremiumListBean objectFromData(String str) {
            return new Gson().fromJson(str, PremiumListBean.class);
        }

        @SerializedName("PlanType")
        private String PlanType;
        /**
         * Premium and SumInsured are strings, so a value such as "1250.00" has to be parsed by the
         * caller before comparing or summing.
         */
        @SerializedName("Premium")
        private String Premium;
        @SerializedName("SumInsured")
        private String SumInsured;
        @SerializedName("PlanCode")
        private String PlanCode;
        @SerializedName("Suplier")
        private String Suplier;
        @SerializedName("SuplierCode")
        private String SuplierCode;
        @SerializedName("Image")
        private String Image;

        /**
         * Show_Hide has no SerializedName, yet Gson still binds any non-transient field by its own
         * name, so a JSON key "Show_Hide" would set it; otherwise it starts false.
         */
        public boolean isShow_Hide() {
            return Show_Hide;
        }

        public void setShow_Hide(boolean show_Hide) {
            Show_Hide = show_Hide;
        }

        /**
         * This per-offer flag is not transient, so it is written out along with the offer during
         * Java serialization.
         */
        private boolean Show_Hide;

        @SerializedName("TransactionId")
        private String TransactionId;
        @SerializedName("Benefits")
        private ArrayList<BenefitsBean> Benefits;

        public String getPlanType() {
            return PlanType;
        }

        public String getPremium() {
            return Premium;
        }

        public String getSumInsured() {
            return SumInsured;
        }

        public String getPlanCode() {
            return PlanCode;
        }

        public String getSuplier() {
            return Suplier;
        }

        public String getSuplierCode() {
            return SuplierCode;
        }

        public String getTransactionId() {
            return TransactionId;
        }

        public ArrayList<BenefitsBean> getBenefits() {
            return Benefits;
        }

        public void setPlanType(String PlanType) {
            this.PlanType = PlanType;
        }

        public void setPremium(String Premium) {
            this.Premium = Premium;
        }

        public void setSumInsured(String SumInsured) {
            this.SumInsured = SumInsured;
        }

        public void setPlanCode(String PlanCode) {
            this.PlanCode = PlanCode;
        }

        public void setSuplier(String Suplier) {
            this.Suplier = Suplier;
        }

        public void setSuplierCode(String SuplierCode) {
            this.SuplierCode = SuplierCode;
        }

        public void setTransactionId(String TransactionId) {
            this.TransactionId = TransactionId;
        }

        public void setBenefits(ArrayList<BenefitsBean> Benefits) {
            this.Benefits = Benefits;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        /**
         * Holds one benefit row, with its deductible and covered amount as strings; a key missing
         * from a row makes that getter return null.
         */
        public static class BenefitsBean implements Serializable{


            /**
             * Parses one benefit row on its own, the same way the outer factories parse whole
             * replies; null input gives null.
             */
            public static BenefitsBean objectFromData(String str) {
                return new Gson().fromJson(str, BenefitsBean.class);
            }

            @SerializedName("Deducable")
            private String Deducable;
            @SerializedName("SumInsured")
            private String SumInsured;
            @SerializedName("Benefit")
            private String Benefit;

            public String getDeducable() {
                return Deducable;
            }

            public String getSumInsured() {
                return SumInsured;
            }

            public String getBenefit() {
                return Benefit;
            }

            public void setDeducable(String Deducable) {
                this.Deducable = Deducable;
            }

            public void setSumInsured(String SumInsured) {
                this.SumInsured = SumInsured;
            }

            public void setBenefit(String Benefit) {
                this.Benefit = Benefit;
            }
        }
    }
}
