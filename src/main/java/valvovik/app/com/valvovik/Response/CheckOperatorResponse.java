/*
 * Holds the reply to an operator check: status and message, a circle string, and one nested
 * operator object with id, code, names, type and image path, each parsed by Gson from its matching
 * key.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOperatorResponse {

    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("circle")
    private String circle;
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * Field and nested class share the name operator; Java keeps type and variable names apart, so
     * this compiles, and the field is null when the reply has no operator object.
     */
    @Expose
    @SerializedName("operator")
    private operator operator;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public operator getOperator() {
        return operator;
    }

    public void setOperator(operator operator) {
        this.operator = operator;
    }

    /**
     * Lower-case nested type; the name and operatorname keys map to separate fields, so either may
     * be null depending on which one the reply sends.
     */
    public static class operator {

        @Expose
        @SerializedName("img_path")
        private String img_path;
        @Expose
        @SerializedName("operator_type")
        private String operator_type;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * Id and operator code are separate strings, each copied from its own key with no link
         * checked between them.
         */
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("operator_code")
        private String operator_code;
        @Expose
        @SerializedName("operatorname")
        private String operatorname;

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getOperator_type() {
            return operator_type;
        }

        public void setOperator_type(String operator_type) {
            this.operator_type = operator_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOperator_code() {
            return operator_code;
        }

        public void setOperator_code(String operator_code) {
            this.operator_code = operator_code;
        }

        public String getOperatorname() {
            return operatorname;
        }

        public void setOperatorname(String operatorname) {
            this.operatorname = operatorname;
        }
    }
}
