/*
 * Parses a reply with status, msg and a data array, turning each array element into a DataBean
 * that holds insurer, amount, occupation, marital, relation and city_name as strings. Both levels
 * offer objectFromData to build an instance from raw JSON text with a default Gson.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthInsuranceCityResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Here data is a list of objects, so a reply whose data is a single object fails to parse into
     * this class.
     */
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * Fresh default Gson per call; a null string yields null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static HealthInsuranceCityResponse objectFromData(String str) {

        return new Gson().fromJson(str, HealthInsuranceCityResponse.class);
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("insurer")
        private String  insurer;
        @SerializedName("amount")
        private String  amount;
        @SerializedName("occupation")
        private String occupation;
        /**
         * Read and written through getMartial and setMartial; Gson ignores those methods and binds
         * this field through the key marital, so the accessor names do not affect parsing.
         */
        @SerializedName("marital")
        private String  marital;
        @SerializedName("relation")
        private String relation;
        /**
         * Bound to the key city_name; the Java name cityName is used only in code.
         */
        @SerializedName("city_name")
        private String cityName;

        /**
         * Parses one city entry from its own JSON object text, apart from the enclosing response.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getCityName() {
            return cityName;
        }

        public String getAmount() {
            return amount;
        }

        public String getInsurer() {
            return insurer;
        }


        public String getMartial() {
            return marital;
        }

        public String getOccupation() {
            return occupation;
        }



        public String getRelation() {
            return relation;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setInsurer(String insurer) {
            this.insurer = insurer;
        }

        public void setMartial(String marital) {
            this.marital = marital;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }
    }
}
