/*
 * Parses a reply carrying status, msg and a health_benefits array into this object, turning each
 * array element into a HealthBenefitsBean. objectFromData goes from raw JSON text to the filled
 * object in one call.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthBenefitsResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("health_benefits")
    private List<HealthBenefitsBean> healthBenefits;

    /**
     * Uses a fresh default Gson each call; a null string gives null, malformed JSON throws
     * JsonSyntaxException, and a missing health_benefits key leaves the list null.
     */
    public static HealthBenefitsResponse objectFromData(String str) {

        return new Gson().fromJson(str, HealthBenefitsResponse.class);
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

    public List<HealthBenefitsBean> getHealthBenefits() {
        return healthBenefits;
    }

    public void setHealthBenefits(List<HealthBenefitsBean> healthBenefits) {
        this.healthBenefits = healthBenefits;
    }

    public static class HealthBenefitsBean {
        @SerializedName("benefit")
        private String benefit;
        /**
         * Bound to the key benefit_discription exactly as spelt; a reply using any other spelling
         * leaves this null.
         */
        @SerializedName("benefit_discription")
        private String benefitDiscription;

        /**
         * Parses a single benefit object held as text, apart from any enclosing response.
         */
        public static HealthBenefitsBean objectFromData(String str) {

            return new Gson().fromJson(str, HealthBenefitsBean.class);
        }

        public String getBenefit() {
            return benefit;
        }

        public void setBenefit(String benefit) {
            this.benefit = benefit;
        }

        public String getBenefitDiscription() {
            return benefitDiscription;
        }

        public void setBenefitDiscription(String benefitDiscription) {
            this.benefitDiscription = benefitDiscription;
        }
    }
}
