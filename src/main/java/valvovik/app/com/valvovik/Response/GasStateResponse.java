/*
 * Holds a reply carrying a status code, a message and a list of entries. Each entry may carry an
 * id, a name, a price and an operator id and name; Gson sets whichever of those keys the reply
 * contains and leaves the rest null.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GasStateResponse {

    /**
     * Null if the reply has no list key.
     */
    @SerializedName("list")
    private List<ListBean> list;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One entry of a common list: a state, city, operator, cylinder or accessory. Cylinders and
     * accessories also carry their price.
     */
    public static class ListBean {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        /**
         * Has only a getter: Gson writes it by reflection, so other classes cannot change it after
         * parsing.
         */
        @SerializedName("price")
        private String price;

        /**
         * Unlike id, name and price, the operator fields have setters, so they can be replaced
         * after parsing.
         */
        @SerializedName("operator_id")
        private String operatorId;

        @SerializedName("operator_name")
        private String operatorName;

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
