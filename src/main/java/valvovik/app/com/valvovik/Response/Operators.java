/*
 * Holds a reply that lists operators, with msg and an int status. Each nested operators item
 * describes one operator by name, code, id, type, image path, min and max, maximum length, a
 * start_with value, a mobile sub-type and a state id, all as strings. The nested class implements
 * Serializable, so single items can go through Java serialization, while the outer wrapper does
 * not. Every field carries @Expose, so parsing is the same with or without Gson's expose filter.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Operators {



    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * This field is package-private, unlike the others, so classes in this package can read it
     * directly. Its public accessors are named getOperators and setOperators, and Gson binds it
     * through the operators key, not the field name.
     */
    @Expose
    @SerializedName("operators")
    List<operators> operatorList;
    @Expose
    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the list Gson built, or null when the operators key was absent.
     */
    public List<operators> getOperators() {
        return operatorList;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOperators(List<operators> operatorList) {
        this.operatorList = operatorList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Implements Serializable without a serialVersionUID, so the JVM computes one from the class
     * shape. Adding, removing or retyping a field changes that id, and bytes written earlier then
     * fail to read with InvalidClassException.
     */
    public static class operators implements Serializable {

        @Expose
        @SerializedName("img_path")
        private String img_path;
        /**
         * min and max are text, so comparing an amount against them needs numeric parsing first.
         * As strings, "100" sorts before "50".
         */
        @Expose
        @SerializedName("max")
        private String max;
        /**
         * This is also a string. To use it as a length limit, parse it first:
         * Integer.parseInt("10") gives 10, while null or non-numeric text throws.
         */
        @Expose
        @SerializedName("maximum_length")
        private String maximum_length;
        @Expose
        @SerializedName("min")
        private String min;
        @Expose
        @SerializedName("mobile_sub_type")
        private String mobile_sub_type;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("operator_code")
        private String operator_code;
        @Expose
        @SerializedName("operator_id")
        private String operator_id;
        @Expose
        @SerializedName("operator_type")
        private String operator_type;
        /**
         * Stored as received. Any check based on it must be written by the caller, because this
         * class performs none.
         */
        @Expose
        @SerializedName("start_with")
        private String start_with;
        @Expose
        @SerializedName("state_id ")
        private String state_id;

        public String getImg_path() {
            return img_path;
        }

        public String getMax() {
            return max;
        }

        public String getMaximum_length() {
            return maximum_length;
        }

        public String getMin() {
            return min;
        }

        public String getMobile_sub_type() {
            return mobile_sub_type;
        }

        public String getName() {
            return name;
        }

        public String getOperator_code() {
            return operator_code;
        }

        public String getOperator_id() {
            return operator_id;
        }

        public String getOperator_type() {
            return operator_type;
        }

        public String getStart_with() {
            return start_with;
        }

        public String getState_id() {
            return state_id;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setMaximum_length(String maximum_length) {
            this.maximum_length = maximum_length;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public void setMobile_sub_type(String mobile_sub_type) {
            this.mobile_sub_type = mobile_sub_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperator_code(String operator_code) {
            this.operator_code = operator_code;
        }

        public void setOperator_id(String operator_id) {
            this.operator_id = operator_id;
        }

        public void setOperator_type(String operator_type) {
            this.operator_type = operator_type;
        }

        public void setStart_with(String start_with) {
            this.start_with = start_with;
        }

        public void setState_id(String state_id) {
            this.state_id = state_id;
        }
    }
}
