/*
 * Decodes a list of shop types, each an id and a shop_type String, together with a status and msg.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopTypeResponse {

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    /**
     * Has a getter but no setter, as do both fields of ShopTypesBean, so outside code can read
     * these values but not replace them. Gson still fills them by reflection.
     */
    @SerializedName("shop_types")
    private List<ShopTypesBean> shop_types;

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

    public List<ShopTypesBean> getShop_types() {
        return shop_types;
    }

    public static class ShopTypesBean {

        @SerializedName("id")
        private String id;

        @SerializedName("shop_type")
        private String shop_type;

        public String getId() {
            return id;
        }

        public String getShop_type() {
            return shop_type;
        }
    }
}
