/*
 * Carries a reply that lists vehicle models under data, with msg and status. Each DataBean pairs a
 * model code with model_make and model_idv strings. objectFromData on either class parses a JSON
 * string with a fresh Gson, and missing keys leave fields null or 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MotorVehicleModelResponse {

    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;

    public static MotorVehicleModelResponse objectFromData(String str) {

        return new Gson().fromJson(str, MotorVehicleModelResponse.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Holds one model entry. All three values are Strings, so whatever the JSON sends is kept as
     * text.
     */
    public static class DataBean {


        @SerializedName("model_code")
        private String modelCode;
        /**
         * Stored as the raw string. A caller that needs a number must parse it:
         * Long.parseLong("450000") gives 450000, while null or non-numeric text throws.
         */
        @SerializedName("model_idv")
        private String modelIdv;
        @SerializedName("model_make")
        private String modelMake;

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getModelCode() {
            return modelCode;
        }

        public String getModelIdv() {
            return modelIdv;
        }

        public String getModelMake() {
            return modelMake;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public void setModelIdv(String modelIdv) {
            this.modelIdv = modelIdv;
        }

        public void setModelMake(String modelMake) {
            this.modelMake = modelMake;
        }
    }
}
