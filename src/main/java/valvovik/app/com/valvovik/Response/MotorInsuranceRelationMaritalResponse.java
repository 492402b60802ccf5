/*
 * Holds one parsed reply that carries two lists of code and description pairs, one under
 * marital_status and one under relations, along with the msg text and the numeric status. Gson
 * fills the fields by reflection using the @SerializedName keys. objectFromData turns a raw JSON
 * string into this object in a single call.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MotorInsuranceRelationMaritalResponse {

    /**
     * Uses the same RelationsBean element type as relations, because both arrays carry the same
     * Code and Desc keys.
     */
    @SerializedName("marital_status")
    private List<RelationsBean> maritalStatus;
    @SerializedName("msg")
    private String msg;
    @SerializedName("relations")
    private List<RelationsBean> relations;
    @SerializedName("status")
    private int status;

    /**
     * Builds a new Gson on every call. Malformed JSON throws JsonSyntaxException, and keys missing
     * from the text leave both lists null and status at 0.
     */
    public static MotorInsuranceRelationMaritalResponse objectFromData(String str) {

        return new Gson().fromJson(str, MotorInsuranceRelationMaritalResponse.class);
    }

    public List<RelationsBean> getMaritalStatus() {
        return maritalStatus;
    }

    public String getMsg() {
        return msg;
    }

    public List<RelationsBean> getRelations() {
        return relations;
    }

    public int getStatus() {
        return status;
    }

    public void setMaritalStatus(List<RelationsBean> maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRelations(List<RelationsBean> relations) {
        this.relations = relations;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Holds one entry from either list. Gson matches the capitalised keys Code and Desc exactly,
     * so a reply that sends code or desc leaves both fields null.
     */
    public static class RelationsBean {

        @SerializedName("Code")
        private String Code;
        @SerializedName("Desc")
        private String Desc;

        /**
         * Parses a single entry object, not the whole reply. Gson ignores unknown keys, so passing
         * it the full reply gives a bean with both fields null.
         */
        public static RelationsBean objectFromData(String str) {

            return new Gson().fromJson(str, RelationsBean.class);
        }

        public String getCode() {
            return Code;
        }

        public String getDesc() {
            return Desc;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }
    }
}
