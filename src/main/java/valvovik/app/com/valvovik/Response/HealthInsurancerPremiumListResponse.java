/*
 * Models the JSON reply that lists health insurance premium quotes. objectFromData parses the
 * whole reply with Gson, filling the premium list, an age block and a date-of-birth block from
 * their keys. Each PremiumListBean describes one plan and holds its own list of BENEFITSBean
 * entries, so the data forms a tree of response, plans and benefits. The nested beans implement
 * Serializable but the outer class does not, so a single plan with its benefits, or the age and
 * date-of-birth blocks, can be serialized apart from the reply.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthInsurancerPremiumListResponse {


    /**
     * Defaults to 0 if the key is missing. No status value is checked here, so callers decide what
     * counts as success.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList and the field stays
     * Serializable, like the beans it holds. It is null if the key is absent.
     */
    @SerializedName("premium_list")
    private ArrayList<PremiumListBean> premiumList;
    /**
     * The Java field names differ from the keys age_details and dob_details; only the annotation
     * strings decide the mapping.
     */
    @SerializedName("age_details")
    private AGEBean ageBean;
    @SerializedName("dob_details")
    private DOBBean dobBean;

    /**
     * Builds a fresh Gson on each call. Bad JSON throws JsonSyntaxException, and a null argument
     * yields null.
     */
    public static HealthInsurancerPremiumListResponse objectFromData(String str) {

        return new Gson().fromJson(str, HealthInsurancerPremiumListResponse.class);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list, not a copy, so edits by the caller change this response.
     */
    public ArrayList<PremiumListBean> getPremiumList() {
        return premiumList;
    }

    public void setPremiumList(ArrayList<PremiumListBean> premiumList) {
        this.premiumList = premiumList;
    }

    public AGEBean getAgeBean() {
        return ageBean;
    }

    public void setAgeBean(AGEBean ageBean) {
        this.ageBean = ageBean;
    }

    public DOBBean getDobBean() {
        return dobBean;
    }

    public void setDobBean(DOBBean dobBean) {
        this.dobBean = dobBean;
    }

    /**
     * Reads exactly six slots, Age0 to Age5. Gson ignores any further AgeN keys in the JSON, and
     * any slot that is not sent stays null. Adding a slot needs a new field with its own matching
     * annotation.
     */
    public static class AGEBean implements Serializable {
        /**
         * The field names start with capitals to mirror the keys, but only the annotation binds
         * them, and the match is case-sensitive.
         */
        @SerializedName("Age0")
        private String Age0;
        @SerializedName("Age1")
        private String Age1;
        @SerializedName("Age2")
        private String Age2;
        @SerializedName("Age3")
        private String Age3;
        @SerializedName("Age4")
        private String Age4;
        @SerializedName("Age5")
        private String Age5;

        /**
         * Parses an age block given on its own, for example one that was serialized to JSON by
         * itself.
         */
        public static AGEBean objectFromData(String str) {

            return new Gson().fromJson(str, AGEBean.class);
        }

        public String getAge0() {
            return Age0;
        }

        public void setAge0(String Age0) {
            this.Age0 = Age0;
        }

        public String getAge1() {
            return Age1;
        }

        public void setAge1(String Age1) {
            this.Age1 = Age1;
        }

        public String getAge2() {
            return Age2;
        }

        public void setAge2(String Age2) {
            this.Age2 = Age2;
        }

        public String getAge3() {
            return Age3;
        }

        public void setAge3(String Age3) {
            this.Age3 = Age3;
        }

        public String getAge4() {
            return Age4;
        }

        public void setAge4(String Age4) {
            this.Age4 = Age4;
        }

        public String getAge5() {
            return Age5;
        }

        public void setAge5(String Age5) {
            this.Age5 = Age5;
        }
    }

    /**
     * Same six-slot layout as AGEBean, keyed DOB0 to DOB5. Extra keys are dropped and slots that
     * are not sent stay null.
     */
    public static class DOBBean implements Serializable {
        @SerializedName("DOB0")
        private String DOB0;
        @SerializedName("DOB1")
        private String DOB1;
        @SerializedName("DOB2")
        private String DOB2;
        @SerializedName("DOB3")
        private String DOB3;
        @SerializedName("DOB4")
        private String DOB4;
        @SerializedName("DOB5")
        private String DOB5;

        public static DOBBean objectFromData(String str) {

            return new Gson().fromJson(str, DOBBean.class);
        }

        public String getDOB0() {
            return DOB0;
        }

        public void setDOB0(String DOB0) {
            this.DOB0 = DOB0;
        }

        public String getDOB1() {
            return DOB1;
        }

        public void setDOB1(String DOB1) {
            this.DOB1 = DOB1;
        }

        public String getDOB2() {
            return DOB2;
        }

        public void setDOB2(String DOB2) {
            this.DOB2 = DOB2;
        }

        public String getDOB3() {
            return DOB3;
        }

        public void setDOB3(String DOB3) {
            this.DOB3 = DOB3;
        }

        public String getDOB4() {
            return DOB4;
        }

        public void setDOB4(String DOB4) {
            this.DOB4 = DOB4;
        }

        public String getDOB5() {
            return DOB5;
        }

        public void setDOB5(String DOB5) {
            this.DOB5 = DOB5;
        }
    }

    /**
     * One quoted plan. It is Serializable along with its ArrayList of benefits, so a whole plan
     * and its benefit list serialize together as long as every nested type stays Serializable.
     */
    public static class PremiumListBean implements Serializable {
        @SerializedName("Image")
        private String Image;
        @SerializedName("Online")
        private String Online;
        @SerializedName("PlanCode")
        private String PlanCode;
        @SerializedName("PlanName")
        private String PlanName;
        /**
         * The premium is a string as received, so comparing or adding premiums requires parsing
         * them first.
         */
        @SerializedName("Premium")
        private String Premium;
        @SerializedName("Product")
        private String Product;
        @SerializedName("Supplier")
        private String Supplier;
        /**
         * Capitalised keys such as TransactionID must match the JSON exactly, including case.
         */
        @SerializedName("TransactionID")
        private String TransactionID;
        /**
         * Null when the plan has no BENEFITS key; an empty JSON array gives an empty list instead.
         */
        @SerializedName("BENEFITS")
        private ArrayList<BENEFITSBean> BENEFITS;

        public static PremiumListBean objectFromData(String str) {

            return new Gson().fromJson(str, PremiumListBean.class);
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getOnline() {
            return Online;
        }

        public void setOnline(String Online) {
            this.Online = Online;
        }

        public String getPlanCode() {
            return PlanCode;
        }

        public void setPlanCode(String PlanCode) {
            this.PlanCode = PlanCode;
        }

        public String getPlanName() {
            return PlanName;
        }

        public void setPlanName(String PlanName) {
            this.PlanName = PlanName;
        }

        public String getPremium() {
            return Premium;
        }

        public void setPremium(String Premium) {
            this.Premium = Premium;
        }

        public String getProduct() {
            return Product;
        }

        public void setProduct(String Product) {
            this.Product = Product;
        }

        public String getSupplier() {
            return Supplier;
        }

        public void setSupplier(String Supplier) {
            this.Supplier = Supplier;
        }

        public String getTransactionID() {
            return TransactionID;
        }

        public void setTransactionID(String TransactionID) {
            this.TransactionID = TransactionID;
        }

        /**
         * Returns the plan's own list, so changes made through it alter this plan.
         */
        public ArrayList<BENEFITSBean> getBENEFITS() {
            return BENEFITS;
        }

        public void setBENEFITS(ArrayList<BENEFITSBean> BENEFITS) {
            this.BENEFITS = BENEFITS;
        }

        /**
         * Static and nested inside PremiumListBean, so Gson and Java serialization can create it
         * without a plan instance. Each entry pairs a benefit name with its detail text.
         */
        public static class BENEFITSBean implements Serializable {
            @SerializedName("Benefit")
            private String Benefit;
            @SerializedName("BenefitDetails")
            private String BenefitDetails;

            public static BENEFITSBean objectFromData(String str) {

                return new Gson().fromJson(str, BENEFITSBean.class);
            }

            public String getBenefit() {
                return Benefit;
            }

            public void setBenefit(String Benefit) {
                this.Benefit = Benefit;
            }

            public String getBenefitDetails() {
                return BenefitDetails;
            }

            public void setBenefitDetails(String BenefitDetails) {
                this.BenefitDetails = BenefitDetails;
            }
        }
    }
}
